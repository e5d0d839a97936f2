/*
 * Holds a shared TemplateService, created once through ApiService(0) when the class loads.
 */
package templateapi;

import app.render.ApiService;

import template.TemplateService;

public final class TemplateApi {

    public static final TemplateService DEFAULT = (TemplateService) new ApiService(0).create(TemplateService.class);
}

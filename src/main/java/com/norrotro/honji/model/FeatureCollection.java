/*
 * A mutable holder for a list of Countries features, with no copying or null checks.
 */
package com.norrotro.honji.model;

import java.util.List;

public class FeatureCollection {

    private List<Countries> features;

    public List<Countries> getFeatures() {
        return features;
    }

    public void setFeatures(List<Countries> features) {
        this.features = features;
    }
}

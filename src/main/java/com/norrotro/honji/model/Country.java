package com.norrotro.honji.model;

/**
 * The region a location lies in, as found by CountryLocator.
 */
public class Country {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

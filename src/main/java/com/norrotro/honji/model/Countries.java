package com.norrotro.honji.model;

import java.util.List;

/**
 * One feature of a GeoJSON FeatureCollection: a region's id, its name and its outline.
 */
public class Countries {
    private String id;
    private Properties properties;
    private Geometry geometry;

    public String getId() {
        return id;
    }

    public Properties getProperties() {
        return properties;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public static class Properties {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** type is "Polygon" or "MultiPolygon"; coordinates are the nested [longitude, latitude] lists. */
    public static class Geometry {
        private String type;
        private List<Object> coordinates;

        public String getType() {
            return type;
        }

        public List<Object> getCoordinates() {
            return coordinates;
        }
    }
}

package com.vallelia.life.bean;

/**
 * Ordered by id only; two points with the same id compare as equal whatever their coordinates.
 */
public class LatLngPoint implements Comparable<LatLngPoint>{
    public LatLngBean latLng;
    public int id;
    public LatLngPoint(int id,LatLngBean latLng) {
this.id = id;
    this.latLng = latLng;
    }

    @Override
    public int compareTo(LatLngPoint latLngPoint) {
        // Explicit comparisons avoid the overflow that subtracting ids could cause, e.g.
        // Integer.MIN_VALUE minus 1.
        if (id<latLngPoint.id){
            return -1;}else if(id>latLngPoint.id){
            return 1;
        }else{
            return 0;
        }
    }
}

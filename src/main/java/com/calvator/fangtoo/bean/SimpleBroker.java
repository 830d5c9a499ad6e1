/*
 * Adds no members to Broker beyond its own serialVersionUID.
 */
package com.calvator.fangtoo.bean;

public class SimpleBroker extends Broker {

    private static final long serialVersionUID = 3016715446681872720L;

}

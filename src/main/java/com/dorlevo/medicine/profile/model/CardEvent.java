/*
 * Marker class with no fields; an instance carries only its type.
 */
package com.dorlevo.medicine.profile.model;

public class CardEvent {
}

/*
 * Has no fields, so only its type tells a receiver anything.
 */
package com.dorlevo.medicine.recycle.data;

public class PhotoTakenEvent {
}

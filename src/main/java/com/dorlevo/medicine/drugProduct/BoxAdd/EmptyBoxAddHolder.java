/*
 * Declares an empty class; an instance carries no fields or behavior.
 */
package com.dorlevo.medicine.drugProduct.BoxAdd;

public class EmptyBoxAddHolder {
}

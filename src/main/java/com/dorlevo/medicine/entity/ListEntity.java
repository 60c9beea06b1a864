/*
 * Contract for Serializable containers that hand out a List of Entity subclasses.
 */
package com.dorlevo.medicine.entity;

import java.io.Serializable;
import java.util.List;

public interface ListEntity<T extends Entity> extends Serializable{
    List<T> getList();
}

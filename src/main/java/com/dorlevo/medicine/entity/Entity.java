package com.dorlevo.medicine.entity;

import java.io.Serializable;

/**
 * Base of the entities shown in the paged lists.
 */
public class Entity implements Serializable {
}

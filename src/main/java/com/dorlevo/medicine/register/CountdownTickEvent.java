/*
 * Field-less tick posted by CountdownTask; RegisterActivity handles it on the main thread.
 */
package com.dorlevo.medicine.register;

public class CountdownTickEvent {
}

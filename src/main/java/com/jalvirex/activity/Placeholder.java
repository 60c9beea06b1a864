/*
 * Declares an empty final class with no members.
 */
package com.jalvirex.activity;

public final class Placeholder {
}

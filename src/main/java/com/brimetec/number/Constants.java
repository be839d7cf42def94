/*
 * Empty final class; it declares no members and cannot be subclassed.
 */
package com.brimetec.number;

public final class Constants {
}

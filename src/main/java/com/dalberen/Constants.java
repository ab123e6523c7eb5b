/*
 * Declares no members and, being final, cannot be subclassed.
 */
package com.dalberen;

public final class Constants {
}

/*
 * Declares an empty class: it has no fields or methods, so an instance carries no data beyond its
 * type.
 */
package com.syravel.chat.common.rong.event;

public class RefreshMessage {
}

/*
 * Empty class with no members; instances carry no data.
 */
package com.syravel.chat.model.bean

class About

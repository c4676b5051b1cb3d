/*
 * Holds one DNS entry's name as an immutable property.
 */
package com.improrocks.improrocksiptvbox.model.pojo

class DNSModel(val name: String)

/*
 * Declares a public class with no fields or methods of its own.
 */
package com.landelia.doulan.kotlin.repository;

public class ApiRepository {

}

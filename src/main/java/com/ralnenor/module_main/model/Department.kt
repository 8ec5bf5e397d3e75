/*
 * Immutable pairing of a department name with its integer id.
 */
package com.ralnenor.module_main.model

data class Department(val department_name: String,
                      val id: Int)

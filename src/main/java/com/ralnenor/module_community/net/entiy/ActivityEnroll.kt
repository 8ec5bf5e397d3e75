/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package com.ralnenor.module_community.net.entiy

class ActivityEnroll

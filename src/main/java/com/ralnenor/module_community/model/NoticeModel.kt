/*
 * Declares an empty class with no properties, constructor arguments or methods.
 */
package com.ralnenor.module_community.model

class NoticeModel

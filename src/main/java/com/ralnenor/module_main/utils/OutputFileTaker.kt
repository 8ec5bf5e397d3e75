/*
 * Holds an optional File: the empty constructor leaves it null, and the other sets it.
 */
package com.ralnenor.module_main.utils

import java.io.File

private class OutputFileTaker {

    var file: File? = null

    constructor()

    constructor(file: File?) {
        this.file = file
    }

}

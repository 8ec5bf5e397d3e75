/*
 * Serializable entry of nullable fields set once in the constructor.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class HomeKingKongModel : Serializable{

    /**
     * All parameters default to null, allowing an empty entry.
     */
    constructor(
            diamondId: Long? = null,
            diamondType: Int? = null,
            diamondName: String? = null,
            diamondImg: String? = null,
            diamondEntity: Any? = null){
        this.diamondId = diamondId
        this.diamondType = diamondType
        this.diamondName = diamondName
        this.diamondImg = diamondImg
        // Serializing succeeds only if this stored object is itself Serializable.
        this.diamondEntity = diamondEntity
    }

    private  var diamondId: Long? = null
    val diamondType: Int?
    val diamondName: String?
    val diamondImg: String?
    val diamondEntity: Any?
}

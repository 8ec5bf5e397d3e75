package com.ralnenor.module_community.model

import java.io.Serializable

/** Row of the care-select list. */
class CareSelectModel : Serializable

package com.ralnenor.module_community.model

import java.io.Serializable

/** Row of the activities list. */
class ActivitiesModel : Serializable

package com.gz.vitalwires.dao

/**
 * Holds a list of strings; unlike its siblings, it is not Serializable.
 */
data class enumList(
	val enum: List<String>
)

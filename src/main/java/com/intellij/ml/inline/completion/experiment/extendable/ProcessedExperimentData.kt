/*
 * Splits 256 buckets among experiment groups in a seeded random order, leaving -1 for buckets in
 * no group. Each group's share of the buckets is then reported as a percentage.
 */
package com.intellij.ml.inline.completion.experiment.extendable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Random

class ProcessedExperimentData(
  @Expose
  val language: String,
  @Expose @SerializedName("target")
  val targetVersion: String,
  userFraction: Double,
  groups: List<Int>,
  seed: Long
) {
  /**
   * Built once in the constructor, and userFractions is derived from it, so the two always agree.
   */
  val bucketMapping: List<Int> = bucketMapping(userFraction, groups, seed)

  @Expose
  val userFractions: Map<Int, Double> = groups.associateWith { group ->
    (bucketMapping.count { it == group } / 256.0) * 100
  } + (-1 to (bucketMapping.count { it == -1 } / 256.0) * 100)
  
  fun isEAP(): Boolean {
    return targetVersion == "EAP"
  }
}

private fun bucketMapping(percentage: Double, groups: List<Int>, seed: Long): List<Int> {
  val buckets = MutableList(256) { -1 }
  // The value is a fraction of 256, not a percent. For example, 0.5 with 3 groups gives 128
  // buckets, so each group gets 42 and the 2 remaining buckets stay -1.
  val totalBucketsForExperiment = (256 * percentage).toInt()
  // each group has exactly the same probability of occurring
  val bucketsPerGroup = totalBucketsForExperiment / groups.size
  if (bucketsPerGroup <= 0) {
    throw IllegalArgumentException("Percentage is too low ($percentage) to allocate to ${groups.size} groups.")
  }

  groups.forEachIndexed { groupN, groupId ->
    for (i in 0 until bucketsPerGroup) {
      buckets[groupN * bucketsPerGroup + i] = groupId
    }
  }
  // A fixed seed yields the same shuffled mapping for the same inputs.
  return buckets.shuffled(Random(seed))
}

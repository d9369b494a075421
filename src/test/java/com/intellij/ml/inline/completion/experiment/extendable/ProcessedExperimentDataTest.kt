/*
 * Tests ProcessedExperimentData: its Gson form limited to @Expose fields, that equal arguments
 * give equal bucketMapping, that isEAP follows the target, and that too small a fraction throws
 * IllegalArgumentException.
 */
package com.intellij.ml.inline.completion.experiment.extendable

import com.google.gson.GsonBuilder
import org.junit.Assert.*
import org.junit.Test

class ProcessedExperimentDataTest {
  fun data(target: String = "EAP", fraction: Double = 0.5) =
    ProcessedExperimentData("kotlin", target, fraction, listOf(1, 2, 3), 7)

  @Test
  fun assignsBucketsToGroups() {
    val data = data()
    // The three group shares plus the "-1" entry add up to 100 (3 × 16.40625 + 50.78125).
    assertEquals(
      """{"language":"kotlin","target":"EAP","userFractions":{"1":16.40625,"2":16.40625,"3":16.40625,"-1":50.78125}}""",
      GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data)
    )
    assertEquals(data.bucketMapping, data().bucketMapping)
    assertTrue(data.isEAP())
    assertFalse(data("stable").isEAP())
  }

  @Test(expected = IllegalArgumentException::class)
  fun rejectsFractionTooLowForGroups() {
    data(fraction = 0.01)
  }
}

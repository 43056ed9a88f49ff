package com.gz.vitalwires.db

  /**
   * Empty step of the segregated custom fields flow; it does nothing.
   */
  private suspend fun segregatedCustomFieldsEmpty() {
  }

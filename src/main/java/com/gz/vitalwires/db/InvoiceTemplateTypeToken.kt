package com.gz.vitalwires.db

import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.dao.InvoiceTemplateDao

/**
 * Subclassing keeps InvoiceTemplateDao as a type argument Gson can read at runtime.
 */
class InvoiceTemplateTypeToken : TypeToken<InvoiceTemplateDao?>() {

}

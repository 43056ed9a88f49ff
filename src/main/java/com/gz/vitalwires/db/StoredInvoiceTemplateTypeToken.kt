package com.gz.vitalwires.db

import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.dao.InvoiceTemplateDao

/**
 * Subclassing keeps the InvoiceTemplateDao? type past erasure so Gson can deserialize it.
 */
class StoredInvoiceTemplateTypeToken : TypeToken<InvoiceTemplateDao?>() {}

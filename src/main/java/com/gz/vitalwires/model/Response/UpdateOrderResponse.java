/*
 * Has no fields, so a JSON object read into it keeps none of its keys.
 */
package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateOrderResponse implements Serializable {
}

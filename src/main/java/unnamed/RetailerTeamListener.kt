package unnamed

import com.gz.vitalwires.model.responseKT.RetailerTeamResponse

/**
 * Single-method callback that receives a RetailerTeamResponse.
 */
interface RetailerTeamListener {
  fun onTeamResponse(retailerTeamResponse: RetailerTeamResponse)
}

package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.MenuActivityPromoter
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AttendenceListModel

class AttendanceAdapter(private val attendenceList: ArrayList<AttendenceListModel>, private val promoter: MenuActivityPromoter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class AttendanceViewHolder(val binding: TimePromotorItemBinding) : RecyclerView.ViewHolder(binding.root) {
        
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflating from the activity applies its theme to the rows.
        val binding = TimePromotorItemBinding.inflate(LayoutInflater.from(promoter), parent, false)
        return AttendanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AttendanceViewHolder is created, so the cast always succeeds.
        holder as AttendanceViewHolder
        // The type name is compared case-insensitively with the localized checkout text, so the
        // match follows the app's language.
        if (attendenceList[position].type_name
                .equals(promoter.getString(R.string.text_activity_checkout), true)
        ) {
            holder.binding.ivPromotorStatus.setImageResource(R.drawable.ic_checkout_promotor)
            holder.binding.ivBulletPoint.setVisibility(View.GONE)
        } else {
            holder.binding.ivPromotorStatus.setImageResource(R.drawable.ic_checkin_promotor)
            
            // Non-checkout rows show the bullet according to isBulletPoint.
            if (attendenceList[position].isBulletPoint) {
                holder.binding.ivBulletPoint.setVisibility(View.VISIBLE)
            } else
                holder.binding.ivBulletPoint.setVisibility(View.GONE)
        }
        
        holder.binding.tvTime.text = attendenceList[position].activity_time
    }

    override fun getItemCount(): Int {
        return attendenceList.size
    }
}

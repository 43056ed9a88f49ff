package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.R

/**
 * items must be non-null before RecyclerView asks for the count or binds, or the !! throws.
 */
class DeviceListAdapter(
    val context: Context?,
    val items: ArrayList<BluetoothDeviceItem>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_bluetooth, parent, false)

        return DeviceViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deviceViewHolder = holder as DeviceViewHolder
        deviceViewHolder.nameView.text = this.items!![position].device.name
        val address: String = this.items!![position].device.address
        // Shows the address and Bluetooth device type joined by " || "; for example, type 2 shows
        // as "<address> || 2".
        deviceViewHolder.addressView.text = address + " || " + this.items!![position].device.type
    }

    inner class DeviceViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById<View>(R.id.tvName) as TextView
        val addressView: TextView = itemView.findViewById<View>(R.id.tvAddress) as TextView
        init {
            view.setOnClickListener { v ->
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val address: String = items!![pos].device.address
                val connector: Connector = Connector.shared()
                connector.connect(address)
            }
        }
    }

}

/*
 * Shows a contract text in a dialog and closes it when tv_well is tapped. The text must be given
 * through applyContract or setContract before the dialog is first shown, because onCreate reads it
 * straight into tv_txt.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.landelia.doulan.R
import kotlinx.android.synthetic.main.dialog_guild_contract.*

class GuildContractDialog(context: Context) : BaseDialog(context,R.style.ShadeDialog), View.OnClickListener {

	// Reading this before applyContract or setContract throws
	// UninitializedPropertyAccessException, so showing the dialog first crashes in showContract.
	private lateinit var txt: String

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_guild_contract)
		showContract()
		initEvent()
	}

	fun showContract(){
		tv_txt.text = getContract()
	}

	fun initEvent(){
		tv_well.setOnClickListener(this)
	}

	public fun applyContract(txt: String){
		// Only stores the text, so a call after onCreate leaves tv_txt unchanged.
		setContract(txt)
	}

	override fun onClick(v: View?) {
		when(v?.id){
			R.id.tv_well -> {
				dismiss()
			}
		}
	}

	fun getContract(): String {
		return txt
	}

	fun setContract(contract: String) {
		this.txt = contract
	}
}

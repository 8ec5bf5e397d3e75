/*
 * Hosts the vote option list, picks the text or image provider from each item's voteType value,
 * and holds the canSelect, totalCount, showResult and selectCnt state both providers read. Both
 * providers get the same multiSelectCnt limit.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ralnenor.module_community.model.ActVoteItemModel

class PostVoteAdapter(multiSelectCnt:Int = 1): BaseProviderMultiAdapter<ActVoteItemModel>() {
    var canSelect = true
    var totalCount:Int = 0
    //数量统计是否生效
     var showResult:Boolean = false
    var selectCnt = 0
    init {
        addItemProvider(TextVoteProvider(multiSelectCnt))
        addItemProvider(ImgVoteProvider(multiSelectCnt))
    }

    override fun getItemType(data: List<ActVoteItemModel>, position: Int): Int {
        return data[position].voteType.value
    }

     fun initParams(_totalCount:Int,_showResult:Boolean){
        totalCount = _totalCount
        showResult = _showResult
         selectCnt = 0
    }

    override fun setNewInstance(list: MutableList<ActVoteItemModel>?) {
        super.setNewInstance(list)
        // Recounting keeps selectCnt matching items that arrive already selected, so the limit
        // still holds.
        initSelect()
    }

    private fun initSelect(){
        selectCnt = 0
        data.forEach {
            if (it.isSelect) {
                selectCnt++
            }
        }
    }
}

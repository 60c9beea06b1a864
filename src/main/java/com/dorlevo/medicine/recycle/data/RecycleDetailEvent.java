/*
 * Carries one RecycleEntity fixed at construction and exposes it through getRecycleEntity.
 */
package com.dorlevo.medicine.recycle.data;

import com.dorlevo.medicine.entity.RecycleEntity;

/**
 * 显示废弃详情页面
 */
public class RecycleDetailEvent {

    private RecycleEntity recycleEntity;

    public RecycleDetailEvent(RecycleEntity entity) {
        this.recycleEntity = entity;
    }

    public RecycleEntity getRecycleEntity() {
        return this.recycleEntity;
    }

    @Override
    public String toString() {
        // The label printed here is NavigateToRecycleDetailEvent rather than the class name.
        return "NavigateToRecycleDetailEvent{" +
                "data=" + recycleEntity +
                '}';
    }
}

/*
 * Keeps a lazily created list of distinct, non-null objects for subclasses. Each public method
 * swallows any failure and reports false (or does nothing) instead of throwing.
 */
package net.youmi.android.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合基类 处理集合的元素操作
 * 
 */
public abstract class ObjectList {

	private List items;

	/**
	 * 添加元素，已存在时不重复添加（无锁，需调用者做同步）
	 */
	public boolean addIfAbsent(Object item) {
		if (item == null) {
			return false;
		}

		try {

			List items = getItems();

			if (items.contains(item)) {
				return false;
			}

			// The contains check and the add are separate steps, so two threads adding an equal
			// object at the same moment can both pass the check and store it twice.
			return items.add(item);
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * The lock only guards creating the list; the ArrayList it returns is not synchronized.
	 */
	protected List getItems() {
		synchronized (this) {
			if (items == null) {
				items = new ArrayList();
			}
			return items;
		}
	}

	/**
	 * 删除元素
	 */
	public boolean remove(Object selected) {
		if (selected == null) {
			return false;
		}

		try {

			// Removes only the first equal element, which is enough because addIfAbsent never
			// stores duplicates.
			return getItems().remove(selected);
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 清空元素
	 */
	public void clear() {

		try {

			getItems().clear();
		} catch (Throwable e) {
		}
	}

}

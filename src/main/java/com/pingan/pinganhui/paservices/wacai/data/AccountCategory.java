/*
 * Holds a two-level category tree: a top category owns an ordered list of subcategories, created
 * on the first add and reset to null once empty, so callers must null-check getSubCateGories.
 * Replace and remove match subcategories by id, while the name check compares names exactly.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 记账类别。大类的parentId为null，小类的parentId为所属大类的id。
 * 没有小类时getSubCateGories()返回null。
 */
public class AccountCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Id and parent are fixed; only the name can change, so a rename keeps a subcategory's
	 * position and its parent link.
	 */
	private final String id;

	private String name;

	private final String parentId;

	private List<AccountCategory> subCategories;

	/**
	 * 系统默认类别不能改名
	 */
	private boolean defaultCategory = false;

	public AccountCategory(String id, String name) {
		this(id, name, null);
	}

	public AccountCategory(String id, String name, String parentId) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public List<AccountCategory> getSubCateGories() {
		return subCategories;
	}

	/**
	 * 同id的小类已存在时替换它（保持原位置），否则加在最后
	 */
	public void addSubCategory(AccountCategory category) {
		if (subCategories == null) {
			subCategories = new ArrayList<AccountCategory>();
		}
		for (int i = 0; i < subCategories.size(); i++) {
			if (subCategories.get(i).getId().equals(category.getId())) {
				// Replacing in place keeps the order: with [a, b, c], adding a new b gives [a, b',
				// c].
				subCategories.set(i, category);
				return;
			}
		}
		subCategories.add(category);
	}

	/**
	 * 删掉最后一个小类后，小类列表回到null
	 */
	public void removeSubCategory(String categoryId) {
		if (subCategories == null) {
			return;
		}
		for (int i = 0; i < subCategories.size(); i++) {
			if (subCategories.get(i).getId().equals(categoryId)) {
				subCategories.remove(i);
				// Only the first match is removed; an unknown id changes nothing, though an empty
				// list is still reset to null.
				break;
			}
		}
		if (subCategories.isEmpty()) {
			subCategories = null;
		}
	}

	public void clearSubCategory() {
		subCategories = null;
	}

	public boolean isSubCategoryNameExist(String name) {
		if (subCategories != null) {
			for (AccountCategory category : subCategories) {
				// Case-sensitive comparison over direct subcategories only.
				if (category.getName().equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isDefaultCategory() {
		return defaultCategory;
	}

	public void setDefaultCategory(boolean defaultCategory) {
		this.defaultCategory = defaultCategory;
	}
}

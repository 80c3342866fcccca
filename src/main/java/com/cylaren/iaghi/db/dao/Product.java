/*
 * Holds one product row; ProductDao reads and writes the package-private fields directly.
 */
package com.cylaren.iaghi.db.dao;

/** An in-app product; status 1 means bought. */
public class Product {

	Long id;
	Integer status;

	public Product(Long id, Integer status) {
		this.id = id;
		this.status = status;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}

/*
 * Sets the instance fields and the shared static field to one value through setAll. Because
 * staticV is static, setting it from any instance changes it for every instance of the class.
 */
package br.com.elnoza.core.util;

class A {

    protected static String staticV = "static";
    private volatile String volatileV = "volatile";
    private String v = "v";
    protected String protectedV = "protected";
    public String publicV = "public";

    private void setAll(final String all) {
	this.publicV = all;
	this.protectedV = all;
	this.v = all;
	this.volatileV = all;
	staticV = all;
    }

    public void setAllToOne() {
	this.setAll("1");
    }

    protected void setAllToTwo() {
	this.setAll("2");
    }

    private void setAllToThree() {
	this.setAll("3");
    }
}

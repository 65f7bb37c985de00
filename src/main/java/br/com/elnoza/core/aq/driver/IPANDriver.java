package br.com.elnoza.core.aq.driver;

/**
 * Driver de acesso ao Device Pinpad (MK350 PIN PAD)
 */

public interface IPANDriver extends IDriver {

}

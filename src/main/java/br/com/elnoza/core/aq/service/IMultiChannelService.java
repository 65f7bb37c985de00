/*
 * Declares no members; service interfaces such as IFileAccessManager extend it as a marker type.
 */
package br.com.elnoza.core.aq.service;

public interface IMultiChannelService {

}

package br.com.elnoza.core.serviceImpl.filemanager;

import br.com.elnoza.core.aq.service.IAvailablePath;
import br.com.elnoza.core.aq.service.IBasicFileBean;

/**
 * Tells whether the wrapped file bean is an existing file or a directory.
 */

public class AvailablePath implements IAvailablePath{

	private IBasicFileBean bean = null;
	
	/**
	 * The bean must be a BasicFileBean, since both checks cast to it.
	 */
	public AvailablePath(IBasicFileBean bean){
		this.bean = bean;
	}
	
	@Override
	public boolean isAvailableFile() {
		return ((BasicFileBean) bean).isFile();
	}
	@Override
	public boolean isAvailablePath() {
		return ((BasicFileBean) bean).isDirectory();
	}
}

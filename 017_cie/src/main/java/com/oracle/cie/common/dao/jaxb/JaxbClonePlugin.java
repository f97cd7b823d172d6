/*
 * Adds cloning support to every class XJC generates from a schema. For each generated class, it
 * marks the class as implementing Cloneable and adds a public clone method that returns Object and
 * simply calls super.clone().
 */
package com.oracle.cie.common.dao.jaxb;

import com.sun.codemodel.JBlock;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.tools.xjc.Options;
import com.sun.tools.xjc.Plugin;
import com.sun.tools.xjc.outline.ClassOutline;
import com.sun.tools.xjc.outline.Outline;

import java.util.Collections;
import java.util.List;

import org.xml.sax.ErrorHandler;

/**
 * An XJC plugin which makes generated JAXB classes implement Cloneable and
 * adds a public clone() method delegating to super.clone(). Enabled with the
 * -Xcloneable option.
 */
public class JaxbClonePlugin extends Plugin {

	/**
	 * Returned as a customization URI so XJC accepts binding customizations in this namespace.
	 */
	public static final String NAMESPACE = "http://xmlns.oracle.com/cie/comdev/plugin/jaxbClonePlugin";

	@Override
	public List<String> getCustomizationURIs() {
		return Collections.singletonList(NAMESPACE);
	}

	@Override
	public String getOptionName() {
		// XJC matches this name against a command-line argument with a leading dash, so
		// -Xcloneable enables the plugin.
		return "Xcloneable";
	}

	@Override
	public String getUsage() {
		return "  -Xcloneable      :  makes generated jaxb classes implement Cloneable";
	}

	public boolean run(Outline model, Options opt, ErrorHandler errorHandler) {
		for (ClassOutline classOutline : model.getClasses()) {
			// 1. implement Cloneable
			JDefinedClass implClass = classOutline.implClass;
			implClass._implements(Cloneable.class);
			classOutline.implClass.name();

			StringBuffer equalsBody = new StringBuffer();
			// directStatement inserts this text verbatim, so it is only checked when the generated
			// source is compiled.
			equalsBody.append("return super.clone();");

			// Add the new method
			Class objClass = null;
			try {
				objClass = Class.forName("java.lang.Object");
				JMethod equals = implClass.method(JMod.PUBLIC, objClass,
						"clone");
				// Declaring CloneNotSupportedException, as Object.clone does, lets super.clone()
				// compile in the generated body.
				equals = equals._throws(CloneNotSupportedException.class);
				JBlock body = equals.body();
				body.directStatement(equalsBody.toString());
			} catch (ClassNotFoundException e) {
				System.out.println(e.getMessage());
			}
		}

		// Returning true tells XJC that the plugin finished without errors.
		return true;
	}

}

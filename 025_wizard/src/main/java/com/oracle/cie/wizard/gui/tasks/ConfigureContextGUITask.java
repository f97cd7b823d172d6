/*
 * Applies frame settings taken from task attributes once the UI exists: size, resizability, icon,
 * title, title logo, roadmap visibility and interaction, and visibility of the help, next, back
 * and finish buttons. Each field left null means that setting is not touched; postConfigureUI only
 * applies the non-null ones. needsToRun looks only at the size pair, resizable, icon, title and
 * title logo. unconfigure resets the fields so the task can be reused.
 */
package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.awt.Toolkit;
import java.net.URL;

/**
 * 
 * Non-UI task to configure the frame in which the UI lives.
 *
 */
@TaskDescription(reusable = true)
public class ConfigureContextGUITask extends AbstractGUIConfigTask {
	/**
	 * Kept as text and only parsed in postConfigureUI.
	 */
	private String  _width;                 // width of the frame
	private String  _height;                // height of the frame
	/**
	 * Boolean objects so that null, meaning not set, differs from false.
	 */
	private Boolean _resizable;             // allow the frame to be resized
	private Boolean _showRoadmap;           // whether to show the roadmap on the left side of the frame
	private Boolean _allowRoadmapInteraction; // whether to allow interaction with the Roadmap (such as navigation or goto).
	private String  _icon;                  // resource URI of the icon for this frame
	private String  _title;                 // the resource key of the label for the frame
	private String  _titleLogo;				// resource URI of the logo for the frame title panel
	private Boolean _helpButtonVisible;
	private Boolean _nextButtonVisible;
	private Boolean _backButtonVisible;
	private Boolean _finishButtonVisible;

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.LITERAL)
	public void setWidth(String value) {
		_width = value;
	}

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.LITERAL)
	public void setHeight(String value) {
		_height = value;
	}

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setResizable(String value) {
		// Boolean.valueOf gives true only for "true" in any case; any other text, or null, gives
		// false.
		_resizable = Boolean.valueOf(value);
	}

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.RESOURCE)
	public void setIcon(String value) {
		_icon = value;
	}

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.RESOURCE_KEY)
	public void setTitle(String value) {
		_title = value;
	}

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.RESOURCE)
	public void setTitleLogo(String value) {
		_titleLogo = value;
	}
	
	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setShowRoadmap(String value) {
		_showRoadmap = Boolean.valueOf(value);
	}

	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setAllowRoadmapInteraction(String value) {
		_allowRoadmapInteraction = Boolean.valueOf(value);
	}
	
	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setHelpButtonVisible(String value) {
		_helpButtonVisible = Boolean.valueOf(value);
	}
	
	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setNextButtonVisible(String value) {
		_nextButtonVisible = Boolean.valueOf(value);
	}
	
	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setBackButtonVisible(String value) {
		_backButtonVisible = Boolean.valueOf(value);
	}
	
	@SuppressWarnings("unused")
	@TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
	public void setFinishButtonVisible(String value) {
		_finishButtonVisible = Boolean.valueOf(value);
	}
	
	@Override
	public boolean needsToRun(TraversalMode mode) {
		// A task that sets only roadmap or button-visibility attributes reports that it does not
		// need to run.
		boolean run = ( (_width != null && _height != null)
					   || _resizable != null
					   || _icon != null
					   || _title != null
					   || _titleLogo != null );

		return run;
	}

	public void postConfigureUI() {
		// Width and height must both be given; one alone is ignored.
		if (_width != null && _height != null) {
			try {
				// Text such as "800px" throws NumberFormatException, which is swallowed, so the
				// size stays as it was while the other settings are still applied.
				_context.setSize(Integer.parseInt(_width),
						         Integer.parseInt(_height));
			} catch (NumberFormatException nfx) { }
		}

		if (_resizable != null)
			_context.setResizable(Boolean.valueOf(_resizable));
		
		if (_icon != null) {
			try {
				// Looked up as a classpath resource name; when nothing is found the URL is null
				// and the icon is left unchanged.
				URL imageUrl = getClass().getClassLoader().getResource(_icon);

				if (imageUrl != null)
					_context.setIcon(Toolkit.getDefaultToolkit().getImage(imageUrl));
			}
			catch (Exception x) {
				_log.error("Error loading image " + _icon, x);
			}
		}

		if (_title != null) {
			String title = _context.getI18nString(_namespace, _title);
			// Falls back to the raw key when the lookup gives null or empty. Example: key
			// "wizard.title" with no entry sets the frame title to "wizard.title".
			_context.setFrameTitle((title != null && ! title.isEmpty()) ? title : _title);
		}

		if (_titleLogo != null) {
			try {
				// Same lookup as the icon; a missing resource leaves the logo unchanged.
				URL imageUrl = getClass().getClassLoader().getResource(_titleLogo);

				if (imageUrl != null)
					_context.getTitlePanel().setLogoImage(Toolkit.getDefaultToolkit().getImage(imageUrl));
			}
			catch (Exception x) {
				_log.error("Error loading image " + _titleLogo, x);
			}
		}

		if (_showRoadmap != null)
			_context.setRoadmapVisible(_showRoadmap);

		if (_allowRoadmapInteraction != null)
			_context.allowUserInteractionForRoadmap(_allowRoadmapInteraction);

		if (_helpButtonVisible != null)
			_context.setVisibleButtonState(GUITaskContext.ButtonType.HELP, _helpButtonVisible);
		
		if (_nextButtonVisible != null)
			_context.setVisibleButtonState(GUITaskContext.ButtonType.NEXT, _nextButtonVisible);
		
		if (_backButtonVisible != null)
			_context.setVisibleButtonState(GUITaskContext.ButtonType.BACK, _backButtonVisible);
			
		if (_finishButtonVisible != null)
			_context.setVisibleButtonState(GUITaskContext.ButtonType.FINISH, _finishButtonVisible);
	}

	@Override
	public void unconfigure() {
		_width = null;
		_height = null;
		_resizable = null;
		_icon = null;
		_title = null;
		_titleLogo = null;
		// Set to true, not null, so after a reset a run with no roadmap attribute still shows the
		// roadmap.
		_showRoadmap = true;
		_allowRoadmapInteraction = null;
		_helpButtonVisible = null;
		_nextButtonVisible = null;
		_backButtonVisible = null;
		_finishButtonVisible = null;
	}
}

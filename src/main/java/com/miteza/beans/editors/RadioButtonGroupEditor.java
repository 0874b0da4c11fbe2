/*
 * A property editor for RadioButton's radioButtonGroup, shown as the group's name (its toString).
 * A form's radio groups live by name in its MiteZaDesignInfo, which the editor reaches through the
 * edited button's parents. Setting a name adds the group to the form when it is new, so buttons of
 * one form given the same name share one CheckboxGroup.
 */
package com.miteza.beans.editors;

import com.miteza.beans.stdawt.RadioButton;
import com.miteza.beans.stdawt.RadioButtonGroup;
import com.miteza.forms.MiteZaDesignContainer;
import com.miteza.forms.MiteZaDesignInfo;
import java.awt.Container;

public class RadioButtonGroupEditor extends java.beans.PropertyEditorSupport {

    /**
     * The design info of the nearest MiteZa design container holding the edited button, or null
     * when there is none.
     */
    MiteZaDesignInfo getDesignInfo() {
        Container parent = ((RadioButtonGroup)getValue()).getRadioButton().getParent();
        while ( parent != null && !(parent instanceof MiteZaDesignContainer) ) {
            parent = parent.getParent();
        }
        return parent == null ? null : ((MiteZaDesignContainer)parent).getDesignInfo();
    }

    /**
     * The new value is a new group of that name for the same button, holding the form's
     * CheckboxGroup of that name.
     */
    public void setAsText( String text ) throws java.lang.IllegalArgumentException {

        MiteZaDesignInfo designInfo = getDesignInfo();
        if ( designInfo == null ) {
            throw new java.lang.IllegalArgumentException ("The radio button is in no form");
        }
        designInfo.addRadioGroup( text );

        RadioButton button = ((RadioButtonGroup)getValue()).getRadioButton();
        setValue( new RadioButtonGroup( text, button, designInfo.getRadioGroup( text ) ) );
    }
    /**
     * The names of the form's groups, or null when the button is in no form.
     */
    public String[] getTags() {
        MiteZaDesignInfo designInfo = getDesignInfo();
        return designInfo == null ? null : designInfo.getRadioGroupNames();
    }
}

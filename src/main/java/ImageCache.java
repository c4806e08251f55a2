/*
 * Maps image names to PNG resources through three parallel Vectors that share one index. loadAll
 * registers each name with its resource path, and loadImage appends the decoded image for a given
 * index. Because loadImage always appends, it must be called for indices 0, 1, 2 and so on in
 * order to keep images aligned with names. getImage scans names and, for an unregistered name,
 * loads name.png directly.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageCache {
	 
	private Vector names;
	private Vector paths;
	private Vector images;

	public ImageCache() {
				
		names = new Vector();
		paths = new Vector();
		images = new Vector();
	}
	// зарегистрировать имена изображений
	public final void loadAll() {

		addName("blt");
		addName("imm");
		addName("shld");
		
		addName("b1");
		addName("b2");
		addName("b3");
		addName("b4");
				
		for(int i = 0; i < 5; i ++) {
			for(int j = 0; j < 5; j ++) {
				// For example, i 2 and j 3 register name b2-3 with path b2/3.
				addEntry("b" + i + "-" +  j, "b" + i +"/" + j);
			}
		}

		for(int i = 0; i < 5; i ++) {
			for(int j = 0; j < 5; j ++) {
				addEntry("r" + i + "-" +  j, "r" + i +"/" + j);
			}
		}

		for(int i = 0; i < 9; i ++) {
			addEntry("h" + i, "h/" + i);
		}

		for(int i = 0; i < 10; i ++) {
			addEntry("d" + i, "d/" + i);
		}

		for(int i = 0; i < 3; i ++) {
			addEntry("bns" + i, "bns/" + i);
		}
	} 

	public final int size() {
		return names.size();
	} 

	private void addName(String name) {
		names.addElement(name);
		paths.addElement(name);
	} 

	private void addEntry(String name, String path) {
		names.addElement(name);
		paths.addElement(path);
	} 

	public final void loadImage(int idx) {
		Image img;

		String imgName = (String) paths.elementAt(idx);
		img = null;
		
		try {
			img = Image.createImage("/" + imgName + ".png");                        
		} 
		catch(IOException ex) { 
		} 

		// A failed load still appends null, so later indices stay aligned.
		images.addElement(img);
	} 

	// изображение
	private static Image loadPng(String imgName) {
		Image img;

		img = null;
		
		try {
			img = Image.createImage("/" + imgName + ".png");
		} 
		catch(IOException ex) { 
		} 

		return img;
	} 

	public final Image getImage(String name) {
		for(int i = 0; i < size(); i ++) {
			if (name.equals(names.elementAt(i))) {
				return (Image) images.elementAt(i);
			}
		}              
		return loadPng(name);
	} 
}

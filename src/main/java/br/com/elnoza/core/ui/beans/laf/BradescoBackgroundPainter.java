package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

/**
 * Responsavel por pintar o background em degrade.
 */
public final class BradescoBackgroundPainter {

	public final static int SINGLE_COLOR_BACKGROUND = 0;
	
	public final static int DOUBLE_COLOR_BACKGROUND = 1;
	
	public final static int VERTICAL_ORIENTATION = 0;
	
	public final static int HORIZONTAL_ORIENTATION = 1;
	
	private BradescoBackgroundPainter() {}
	
	/**
	 * Pinta o background com determinada cor ou em nivel de cor.
	 * 
	 * @param g2D
	 * @param rec
	 * @param orientation
	 * @param colA
	 * @param colB
	 * @param colC
	 */
	public static void paintBackground(Graphics2D g2D, RectangularShape rec, int orientation, Color colA, Color colB, Color colC){
		
		// The gradient branch runs only when all three colors are non-null, but colC is never
		// painted; the gradient goes from colA to colB.
		if (colA != null && colB != null && colC != null) {
			GradientPaint g2;
			if(orientation == HORIZONTAL_ORIENTATION){
			     // HORIZONTAL_ORIENTATION changes color from top to bottom. The paint is acyclic
			     // (false), so past the end point the color stays colB.
			     g2 = new GradientPaint ((float)rec.getX(), (float)rec.getY(), colA, (float)rec.getX(), (float)(rec.getY() + rec.getHeight()), colB, false);
			     g2D.setPaint(g2); 
			     g2D.fill(rec);
			}else{
				g2 = new GradientPaint ((float)rec.getX(), (float)rec.getY(), colA, (float)(rec.getX() + rec.getWidth()), (float)rec.getY(), colB, false);
				g2D.setPaint(g2); 
				g2D.fill(rec);
			}
		}else if (colA != null && colB != null){
			
			if (orientation == HORIZONTAL_ORIENTATION){
				 
				 // Caso especial que eh usado para fazer com que o arredondamento nao seja realizado nos 2 lados de cima do retandulo
				 if (rec instanceof RoundRectangle2D){
					 RoundRectangle2D original = (RoundRectangle2D)rec;
					 paintUpperRoundRectangle(g2D, original, colA);
					 paintLowerRoundRectangle(g2D, original, colB);
				 }else{
				
					 // Integer halving with the remainder given to the lower half leaves no gap: a
					 // height of 11 gives 5 rows of colA and 6 of colB.
					 int halfHeight = (int)rec.getHeight() / 2;
					 g2D.setColor(colA);
					 g2D.fillRect((int)rec.getX(),(int)rec.getY(), (int)rec.getWidth(), halfHeight);
				
					 g2D.setColor(colB);
					 g2D.fillRect((int)rec.getX(),(int)rec.getY() + halfHeight, (int)rec.getWidth(), (int)(rec.getHeight() - halfHeight));
				 }
			}else if (orientation == VERTICAL_ORIENTATION){
				// A width of 11 gives 5 columns of colA and 6 of colB. The second fill starts at
				// (int) getCenterX(), which is 5 for x = 0.
				int halfWidth = (int)rec.getWidth() / 2;
				g2D.setColor(colA);
				g2D.fillRect((int)rec.getX(),(int)rec.getY(), halfWidth, (int)rec.getHeight());
				
				g2D.setColor(colB);
				g2D.fillRect((int)rec.getCenterX(),(int)rec.getY(), (int)(rec.getWidth() - halfWidth), (int)rec.getHeight());
			}
		}else if (colA != null){
			g2D.setColor(colA);
			g2D.fill(rec);
		}else{
			g2D.setColor(Color.LIGHT_GRAY);
			g2D.fill(rec);
		}
	}
	
	/**
	 * Pinta a metade superior do retangulo com a borda superior arredondada.
	 * 
	 * @param g2D
	 * @param original
	 * @param color
	 */
	private static void paintUpperRoundRectangle(Graphics2D g2D, RoundRectangle2D original, Color color){
		
		RoundRectangle2D.Double top = new RoundRectangle2D.Double(original.getX(), original.getY(), original.getWidth(), original.getHeight() / 2, original.getArcWidth(), original.getArcHeight());// faz a parte de baixo do retangulo ficar menor
		// Fills a square-cornered strip of arc height at the bottom of top, so only its two upper
		// corners stay rounded.
		Rectangle2D.Double topComp = new Rectangle2D.Double(original.getX(), original.getY() + top.getHeight() - top.getArcHeight(), original.getWidth(), top.getArcHeight()); // Compensa a diferenca da altura do parte retangular com a parte arredondada 
		
		g2D.setColor(color);
		g2D.fill(top);
		g2D.fill(topComp);
	}

	/**
	 * Pinta a metade inferior do retangulo com a borda inferior arredondada.
	 * 
	 * @param g2D
	 * @param original
	 * @param color
	 */
	private static void paintLowerRoundRectangle(Graphics2D g2D, RoundRectangle2D original, Color color){
	
		RoundRectangle2D.Double bottom = new RoundRectangle2D.Double(original.getX(), original.getCenterY(), original.getWidth(), original.getHeight() / 2, original.getArcWidth(), original.getArcHeight());// faz a parte de baixo do retangulo ficar menor
		// Fills a square-cornered strip of arc height at the top of bottom, so only its two lower
		// corners stay rounded. It is filled after bottom and in the same color.
		Rectangle2D.Double bottomComp = new Rectangle2D.Double(original.getX(), original.getCenterY(), original.getWidth(), original.getArcHeight()); // Compensa a diferenca da altura do parte retangular com a parte arredondada 
		
		g2D.setColor(color);
		g2D.fill(bottom);
		g2D.fill(bottomComp);
	}
}

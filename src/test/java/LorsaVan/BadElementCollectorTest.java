/*
 * Checks that the element collector keeps no more statuses than its capacity and drops later ones.
 * It also checks that reset empties the same list object instead of replacing it, so a list
 * fetched before reset still follows the collector.
 */
package LorsaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import VOCLModel.VOCLDiagram;

import java.util.List;

import org.junit.Test;

public class BadElementCollectorTest
{
	@Test
	public void dropsStatesBeyondCapacityAndResets()
	{
		VOCLDiagram diagram = new VOCLDiagram();
		BadElementCollector collector = new BadElementCollector(diagram, 0);
		// A requested capacity of 0 is expected to come back as 1.
		assertEquals(1, collector.getCapacity());
		
		collector.addElement(201, "first", diagram);
		collector.addElement(202, "second", diagram);
		List elements = collector.getElements();
		assertEquals(1, elements.size());
		// Only the first addition, 201, survives; 202 arrives when the collector is full and is
		// dropped.
		assertEquals(201, ((ElementStatus)elements.get(0)).getCode());
		
		collector.reset();
		assertTrue(elements.isEmpty());
		assertEquals(1, collector.getCapacity());
		collector.addElement(301, "again", diagram);
		// After reset the collector must hand out the very list fetched earlier, not a new one.
		assertSame(elements, collector.getElements());
		assertEquals(1, elements.size());
	}
}

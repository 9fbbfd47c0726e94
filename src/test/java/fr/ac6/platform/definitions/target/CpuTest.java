/*
 * Tests that a Cpu turns its properties into GCC flags and that the target parts compare by name
 * and kind, not by properties.
 */
package fr.ac6.platform.definitions.target;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CpuTest {

	@Test
	void getOptsStringTurnsThePropertiesIntoGccFlags() {
		Cpu cpu = new Cpu("cortex-a9");
		cpu.getProperties().put(Cpu.CPU_ELEMENT, "cortex-a9");
		cpu.getProperties().put(Cpu.GENERIC_ARCH_ELEMENT, "arm");
		cpu.getProperties().put(Cpu.FPU_ELEMENT, "neon");
		cpu.getProperties().put(Cpu.FLOAT_ABI_ELEMENT, Cpu.FLOAT_ABI_HARD);
		cpu.getProperties().put(Cpu.MISC_ELEMENT, "-mthumb");
		// GENERIC_ARCH_ELEMENT is in the map yet gives no flag, while MISC_ELEMENT's value is
		// appended as it stands.
		assertEquals("-mcpu=cortex-a9 -mfpu=neon -mfloat-abi=hard -mthumb", cpu.getOptsString());

		Cpu reordered = new Cpu("cortex-a9");
		reordered.getProperties().put(Cpu.FPU_ELEMENT, "neon");
		reordered.getProperties().put(Cpu.CPU_ELEMENT, "cortex-a9");
		// Flags follow the order in which properties were put, and this expected string ends with
		// a space after the last flag.
		assertEquals("-mfpu=neon -mcpu=cortex-a9 ", reordered.getOptsString());

		// A Cpu with no properties gives the empty string.
		assertEquals("", new Cpu("bare").getOptsString());
	}

	@Test
	void partsAreEqualByNameAndAnswerTheirProperties() {
		Cpu cpu = new Cpu("cortex-a9");
		cpu.getProperties().put(Cpu.GENERIC_ARCH_ELEMENT, "arm");
		Cpu same = new Cpu("cortex-a9");
		assertEquals(cpu, same);
		assertEquals(cpu.hashCode(), same.hashCode());
		assertNotEquals(cpu, new Cpu("cortex-m4"));
		// Same name but a different part class is not equal.
		assertNotEquals(cpu, new Soc("cortex-a9"));
		assertEquals(new Arch("arm"), new Arch("arm"));
		assertEquals(new Soc("imx6"), new Soc("imx6"));
		assertEquals(new Machine("sabrelite"), new Machine("sabrelite"));
		assertNotEquals(new Machine("sabrelite"), new Machine("wandboard"));

		assertEquals("arm", cpu.getArch());
		// same has no arch property, which shows properties take no part in equality.
		assertNull(same.getArch());

		Soc soc = new Soc("imx6");
		assertNull(soc.getCpu());
		soc.getProperties().put(Soc.CPU_ELEMENT, "cortex-a9");
		assertEquals("cortex-a9", soc.getCpu());

		Machine machine = new Machine("sabrelite");
		machine.getProperties().put(Machine.SOC_ELEMENT, "imx6");
		assertEquals("imx6", machine.getSoc());
		assertNull(machine.getCpu());
		machine.getProperties().put(Machine.CPU_ELEMENT, "cortex-a9");
		assertEquals("cortex-a9", machine.getCpu());
	}
}

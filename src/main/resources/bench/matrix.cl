// KernelBench render program: a row-major 4x4 matrix applied to a colour.
float4 mat4_mul(__global const float* m, float4 v) {
	return (float4)(m[0] * v.x + m[1] * v.y + m[2] * v.z + m[3] * v.w,
	                m[4] * v.x + m[5] * v.y + m[6] * v.z + m[7] * v.w,
	                m[8] * v.x + m[9] * v.y + m[10] * v.z + m[11] * v.w,
	                m[12] * v.x + m[13] * v.y + m[14] * v.z + m[15] * v.w);
}

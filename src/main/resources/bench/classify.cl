// KernelBench render program: scores every pixel against the colour keys.
// out: the summed score; -INFINITY for a transparent pixel, +INFINITY for a saturated one.
// tmp: seven floats a pixel (red, green, blue, alpha, luminance, first and second key scores).
__kernel void classify(__global float* out, __global const uchar4* in, __global const int* params,
		__global float* tmp, __global const float* colour_matrix, int width, int height) {
	int i = get_global_id(0);
	if (i >= width * height)
		return;
	float4 c = mat4_mul(colour_matrix, unpack_rgba(in[i]));
	__global float* t = tmp + 7 * i;
	t[0] = c.x; t[1] = c.y; t[2] = c.z; t[3] = c.w; t[4] = luminance(c);
	if (c.w == 0.0f) {
		out[i] = -INFINITY;
		return;
	}
	if (c.x >= 1.0f && c.y >= 1.0f && c.z >= 1.0f) {
		out[i] = INFINITY;
		return;
	}
	int count = min(params[0], KEYS_MAX);
	float sum = 0.0f;
	for (int k = 0; k < count; k++) {
		float s = key_score(read_key(params, k), c);
		if (k < 2)
			t[5 + k] = s;
		sum += s;
	}
	out[i] = sum;
}
